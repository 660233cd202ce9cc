package islegal;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class GetIDTest {

    @Test
    void legalIdsOfSeveralRotationsPass() {
        // Data digits 0000007: rotation 7, check digits at positions 2, 5 and 8.
        assertTrue(GetID.isLegalID("0020090027"));
        // Data digits 1000000: rotation 1.
        assertTrue(GetID.isLegalID("1002001050"));
    }

    @Test
    void changedDigitsFail() {
        assertFalse(GetID.isLegalID("0030090027"));
        assertFalse(GetID.isLegalID("0120090027"));
    }

    @Test
    void wrongLengthOrNonDigitEndFails() {
        assertFalse(GetID.isLegalID(""));
        assertFalse(GetID.isLegalID("002009002"));
        assertFalse(GetID.isLegalID("00200900270"));
        // A first or last byte that is no digit gives false, not an exception.
        assertFalse(GetID.isLegalID(" 020090027"));
        assertFalse(GetID.isLegalID("002009002-"));
    }
}
