/*
 * Checks 10-character numeric IDs that carry their own check digits. isLegalID takes the first and
 * last digits and uses their digit sum mod 10 to choose which five of the eight inner positions
 * hold data. It packs those seven characters in order, and getVerifyWord(String) re-encodes them
 * for getVerifyWord(byte[]). That method spreads the five data digits back into the same positions
 * and fills the other three with weighted-sum check digits. An ID passes when the rebuilt string
 * equals the input, so both methods must agree on the position layout for every sum value.
 */
package islegal;

import java.io.UnsupportedEncodingException;

public class GetID {
    /**
     * Weight tables for the three check digits; each is rotated by the last digit before use, and
     * each weighted sum is reduced by its modulus and then by 10 to give one digit.
     */
    private static final byte[] WEIGHTING_FACTOR_A = {5,7,3,4,5,2,9,3,6,1};
    private static final int MOD_A = 17;
    private static final byte[] WEIGHTING_FACTOR_B = {3,3,6,9,2,8,4,6,2,7};
    private static final int MOD_B = 11;
    private static final byte[] WEIGHTING_FACTOR_C = {9,6,5,4,8,2,8,0,4,1};
    private static final int MOD_C = 13;

    /**
     * Returns true only when id is exactly 10 UTF-8 bytes and rebuilding it from its 7 data bytes
     * reproduces id exactly. Any other length, or a first or last byte that is no digit, returns
     * false.
     */
    public static boolean isLegalID(String id) {
        byte[] result;
        // The seven bytes passed to getVerifyWord: first digit, five data characters, last digit,
        // in that order.
        byte[] target = {0, 0, 0, 0, 0, 0, 0};
        try {
            result = id.getBytes("UTF-8");
            // Only the first and last bytes are tested as digits; inner data bytes are used as
            // they come.
            if (result.length == 10 && result[0] >= '0' && result[0] <= '9' && result[9] >= '0' && result[9] <= '9') {
                target[0] = result[0];
                target[6] = result[9];
                if (((result[0] + result[9]) % 10) >= 1)
                    target[1] = result[1];

                // Subtracting 96, which is twice '0', turns the two character codes into their
                // digit sum, 0..18, so after % 10 one of the ten cases always runs. Example: an id
                // starting with '1' and ending with '2' gives 3, so data is read from positions 7,
                // 8, 2, 3, 5, and positions 1, 4, 6 hold the check digits.
                switch ((result[0] + result[9] - 96) % 10) {
                    case 0:
                    case 8:
                        target[1] = result[2];
                        target[2] = result[3];
                        target[3] = result[5];
                        target[4] = result[6];
                        target[5] = result[8];
                        break;
                    case 1:
                    case 9:
                        target[1] = result[1];
                        target[2] = result[2];
                        target[3] = result[4];
                        target[4] = result[5];
                        target[5] = result[7];
                        break;
                    case 2:
                        target[1] = result[8];
                        target[2] = result[1];
                        target[3] = result[3];
                        target[4] = result[4];
                        target[5] = result[6];
                        break;
                    case 3:
                        target[1] = result[7];
                        target[2] = result[8];
                        target[3] = result[2];
                        target[4] = result[3];
                        target[5] = result[5];
                        break;
                    case 4:
                        target[1] = result[6];
                        target[2] = result[7];
                        target[3] = result[1];
                        target[4] = result[2];
                        target[5] = result[4];
                        break;
                    case 5:
                        target[1] = result[5];
                        target[2] = result[6];
                        target[3] = result[8];
                        target[4] = result[1];
                        target[5] = result[3];
                        break;
                    case 6:
                        target[1] = result[4];
                        target[2] = result[5];
                        target[3] = result[7];
                        target[4] = result[8];
                        target[5] = result[2];
                        break;
                    case 7:
                        target[1] = result[3];
                        target[2] = result[4];
                        target[3] = result[6];
                        target[4] = result[7];
                        target[5] = result[1];
                        break;
                }

                // Comparing the whole rebuilt string also checks the three check digits, and the
                // first and last characters, which were copied unchanged.
                if(getVerifyWord(new String(target, "utf-8")).equals(id))
                return true;
            }
        } catch (UnsupportedEncodingException e) {
        }
        return false;
    }

    private static String getVerifyWord(String original) {
        String result = null;
        try {
            // A byte array whose length is not 7 yields null from the byte overload, so this
            // method then returns null.
            byte[] target = getVerifyWord(original.getBytes("UTF-8"));
            if (target != null)
                result = new String(target, "utf-8");
        } catch (UnsupportedEncodingException e) {
        }
        return result;
    }

    private static byte[] getVerifyWord(byte[] original) {
        byte[] result = null;
        byte[] weightFactorA = new byte[10];
        byte[] weightFactorB = new byte[10];
        byte[] weightFactorC = new byte[10];
        int i, sum;
        byte[] temp = new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        if (original.length == 7) {
            result = new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
            // Digits are held as values 0..9 by subtracting 48 ('0'); the last loop turns them
            // back into characters.
            result[0] = (byte) (original[0] - 48);
            // temp holds the five data digits at 2, 3, 5, 6, 8 and zeros at the other indexes; the
            // rotation below moves those zeros into the check-digit slots.
            temp[2] = (byte) (original[1] - 48);
            temp[3] = (byte) (original[2] - 48);
            temp[5] = (byte) (original[3] - 48);
            temp[6] = (byte) (original[4] - 48);
            temp[8] = (byte) (original[5] - 48);
            result[9] = (byte) (original[6] - 48);
            // With k = (first + last) % 10, position i takes temp[i + k], wrapping past index 8 as
            // temp[(1 + i + k) % 9]. For k = 3 this puts data at positions 7, 8, 2, 3, 5 and zeros
            // at 1, 4, 6, the layout isLegalID reads in its case 3.
            for (i = 1; i < 9; ++i) {
                if (i + ((result[0] + result[9]) % 10) < 9) {
                    result[i] = temp[i + ((result[0] + result[9]) % 10)];
                } else {
                    result[i] = temp[(1 + i + ((result[0] + result[9]) % 10))%9];
                }
            }
            for (i = 0; i < 10; ++i) {
                // The last digit rotates all three tables alike; for a last digit of 3, position 0
                // gets the entry at index 3.
                weightFactorA[i] = WEIGHTING_FACTOR_A[(i + result[9] ) % 10];
                weightFactorB[i] = WEIGHTING_FACTOR_B[(i + result[9] ) % 10];
                weightFactorC[i] = WEIGHTING_FACTOR_C[(i + result[9] ) % 10];
            }
            // The slot that receives this check digit is still zero here, so it adds nothing to
            // its own sum.
            for (i = 0, sum = 0; i < 10; ++i) {
                sum += result[i] * weightFactorA[i];
            }
            sum %= MOD_A;
            sum %= 10;
            // Each case writes into one of the zero slots left by the rotation; for k = 3 this
            // digit goes to position 6.
            switch ((result[0]+ result[9] ) % 10) {
                case 0:
                    result[1] = (byte) sum;
                    break;
                case 1:
                    result[8] = (byte) sum;
                    break;
                case 2:
                    result[7] = (byte) sum;
                    break;
                case 3:
                    result[6] = (byte) sum;
                    break;
                case 4:
                    result[5] = (byte) sum;
                    break;
                case 5:
                    result[4] = (byte) sum;
                    break;
                case 6:
                    result[3] = (byte) sum;
                    break;
                case 7:
                    result[2] = (byte) sum;
                    break;
                case 8:
                    result[1] = (byte) sum;
                    break;
                case 9:
                    result[8] = (byte) sum;
                    break;
            }
            // This sum includes the first check digit just stored, so the digits must be computed
            // in the order A, B, C; reordering them changes B and C.
            for (i = 0, sum = 0; i < 10; ++i) {
                sum += result[i] * weightFactorB[i];
            }
            sum %= MOD_B;
            sum %= 10;
            switch ((result[0]+ result[9]) % 10) {
                case 0:
                    result[4] = (byte) sum;
                    break;
                case 1:
                    result[3] = (byte) sum;
                    break;
                case 2:
                    result[2] = (byte) sum;
                    break;
                case 3:
                    result[1] = (byte) sum;
                    break;
                case 4:
                    result[8] = (byte) sum;
                    break;
                case 5:
                    result[7] = (byte) sum;
                    break;
                case 6:
                    result[6] = (byte) sum;
                    break;
                case 7:
                    result[5] = (byte) sum;
                    break;
                case 8:
                    result[4] = (byte) sum;
                    break;
                case 9:
                    result[3] = (byte) sum;
                    break;
            }
            // This sum includes both earlier check digits, so it depends on their positions as
            // well as the data.
            for (i = 0, sum = 0; i < 10; ++i) {
                sum += result[i] * weightFactorC[i];
            }
            sum %= MOD_C;
            sum %= 10;
            switch ((result[0]+ result[9] ) % 10) {
                case 0:
                    result[7] = (byte) sum;
                    break;
                case 1:
                    result[6] = (byte) sum;
                    break;
                case 2:
                    result[5] = (byte) sum;
                    break;
                case 3:
                    result[4] = (byte) sum;
                    break;
                case 4:
                    result[3] = (byte) sum;
                    break;
                case 5:
                    result[2] = (byte) sum;
                    break;
                case 6:
                    result[1] = (byte) sum;
                    break;
                case 7:
                    result[8] = (byte) sum;
                    break;
                case 8:
                    result[7] = (byte) sum;
                    break;
                case 9:
                    result[6] = (byte) sum;
                    break;
            }
            // Turns the digit values back into character codes so the caller can build a string to
            // compare with the id.
            for (i = 0; i < 10; ++i) {
                result[i] += 48;
            }
        }
        return result;
    }
}
