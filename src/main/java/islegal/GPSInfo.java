package islegal;

public class GPSInfo {

    public String Longitude;//经度
    public String Latitude;//纬度
    public String Speed;//速度
    public String GPSStatus;//A=有效定位，V=无效定位
    public String GPSTime;//时间
    public String GPSHeading;//航向

    //GNRMC电文分析
    public static GPSInfo GNRMCAnalysis(String _RecString)
    {

        // Returns null when no line is a $GNRMC sentence with at least 12 comma fields; when
        // several lines qualify, the last one wins.
        GPSInfo gpsInfo=null;
        String[] lines =_RecString.split("\n");
        for (int i = 0; i < lines.length; i++)
        {
            String[] fields =lines[i].split(",");
            // Fields used: 1 time, 2 status, 3 latitude, 4 N/S, 5 longitude, 6 E/W, 7 speed in knots,
            // 8 heading, 9 date. An empty field gives an empty string; S and W give negative degrees.
            if (fields.length >= 12)
            {
                if (fields[0].equals("$GNRMC"))
                {
                    gpsInfo = new GPSInfo();
                    gpsInfo.GPSStatus = fields[2];
                    gpsInfo.GPSHeading = fields[8];
                    // knots -> km/h
                    gpsInfo.Speed = fields[7].equals("") ? "" : Double.toString(Double.valueOf(fields[7]) * 1.852);
                    // Latitude "3104.5194" becomes "31.07532333...", longitude "12124.4338"
                    // becomes "121.40723".
                    gpsInfo.Latitude = fields[3].equals("") ? "" : Double.toString((fields[4].equals("S") ? -1 : 1) * GPSTransforming(fields[3]));
                    gpsInfo.Longitude = fields[5].equals("") ? "" : Double.toString((fields[6].equals("W") ? -1 : 1) * GPSTransforming(fields[5]));
                    // date ddmmyy, time hhmmss
                    gpsInfo.GPSTime = fields[9].equals("") ? "" : ("20" + fields[9].substring(4, 6) + "-" + fields[9].substring(2, 4) + "-" + fields[9].substring(0, 2) + " " +
                            fields[1].substring(0, 2) + ":" + (fields[1].substring(2, 4)) + ":" + (fields[1].substring(4, 6)));

                }
            }
        }
        return gpsInfo;
    }


    /**
     * 坐标转换 (dddmm.mmmm -> 度)
     */
    private static Double GPSTransforming(String _Value){
        // Converts degrees and minutes to decimal degrees. The last two digits before the point
        // are whole minutes, and the first four digits after it are minute fractions, so
        // minuteFraction/600000 equals (minuteFraction/10000)/60.
        String[] parts = _Value.split("\\.");
        String degrees = parts[0].substring(0, parts[0].length()-2);
        String minutes = parts[0].substring (parts[0].length()-2);
        // Throws if the value has no point or fewer than four digits after it. Digits past the
        // fourth are dropped.
        String minuteFraction = parts[1].substring(0, 4);
        return Double.valueOf(degrees) + Double.valueOf(minutes) / 60 + Double.valueOf(minuteFraction) / 600000;
    }

    public static void main(String[] args){
        // Speed 0.05 knots becomes 0.0926 km/h.
        GPSInfo a=GNRMCAnalysis("$GNRMC,032651.000,A,3104.5194,N,12124.4338,E,0.05,309.13,261018,,,D*70");
        System.out.println(a.Longitude);
        System.out.println(a.Latitude);
    }
}
