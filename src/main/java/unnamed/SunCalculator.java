/*
 * Computes, for a millisecond timestamp and a latitude and longitude, the two times around the
 * nearest solar noon when the sun crosses a fixed angle below the horizon, storing them as epoch
 * milliseconds in sunrise and sunset. Everything is worked in days from the epoch offset that is
 * added back at the end. polarState is 0 when the time lies between the two crossings and 1
 * otherwise; when no crossing exists both times become -1.
 */
package unnamed;

final class SunCalculator {
    static SunCalculator instance;
    public int polarState;
    public long sunrise;
    public long sunset;

    public final void calculate(long time, double venueLat, double venueLong) {
        float lineWestern = 0.0009f;
        // days since 2000-01-01 12:00 UTC
        float numberOfDaysToNow = (time - 946728000000L) / 86400000.0f;

        float coefA = (0.01720197f);
        float meanAnomalyOfSun = coefA * numberOfDaysToNow + 6.24006f;//rad
        double eclipticalLongitude = 0.03341960161924362 * Math.sin(meanAnomalyOfSun) + meanAnomalyOfSun +
                0.00034906598739326 * Math.sin(2.0f * meanAnomalyOfSun) +
                5.236000106378924e-06 * Math.sin(3.0f * meanAnomalyOfSun) +
                1.796593063 + 3.141592653589793;//rad


        // Longitude shifts noon in day units: longitude 90 moves it 0.25 day (6 hours) earlier,
        // and rounding to K picks the whole day nearest the time.
        double meanSolarNoon = numberOfDaysToNow - lineWestern - (-venueLong / 360);
        long K = Math.round(meanSolarNoon);
        double solarNoon = K + lineWestern + (-venueLong / 360) + 0.0053 * Math.sin(meanAnomalyOfSun) - 0.0069 * Math.sin(2 * eclipticalLongitude);
        double declinationOfTheSun = Math.asin(Math.sin(eclipticalLongitude) * Math.sin(0.4092797040939331));
        double hourAngle = 0.01745329238474369 * venueLat;

        double latitudeRad = hourAngle;
        // cosine of the hour angle at which the sun is 6 degrees below the horizon
        double cosHourAngle = (Math.sin(-0.10471975803375244) - Math.sin(latitudeRad) * Math.sin(declinationOfTheSun)) / (Math.cos(latitudeRad) * Math.cos(declinationOfTheSun));

        // A cosine of 1 or more means no crossing and polarState 1; -1 or less also means no
        // crossing, but polarState 0.
        if (cosHourAngle >= 1) {
            polarState = 1;
            sunset = -1;
            sunrise = -1;
        } else if (cosHourAngle <= (-1.0)) {
            polarState = 0;
            sunset = -1;
            sunrise = -1;
        } else {
            // Dividing the angle by 2π turns it into a day fraction: an acos of π/2 gives 0.25,
            // putting sunrise 6 hours before solar noon and sunset 6 hours after.
            double hourAngle_2 = (float) (Math.acos(cosHourAngle) / (2.0f * Math.PI));
            sunrise = Math.round((solarNoon - hourAngle_2) * 86400000) + 946728000000L;
            sunset = Math.round((solarNoon + hourAngle_2) * 86400000) + 946728000000L;

            if (sunrise < time && sunset > time) {
                polarState = 0;
            } else {
                polarState = 1;
            }
        }

    }
}
