/*
 * Parses a date string with the legacy Date(String) parser and reformats it in local time as
 * year.MM.dd HH.mm, returning an empty string if parsing fails.
 */
package phone.com.mediapad.helper;

import android.annotation.SuppressLint;

import java.util.Date;

@SuppressLint(value = {"SimpleDateFormat"})
public final class DateFormatter {
    public static String formatDate(String dateString) {
        try {
            Date date = new Date(dateString);
            // getMonth is 0-based and getYear counts from 1900; single digits get a leading zero,
            // so month index 2 becomes "03" and minute 7 becomes "07".
            String month = String.valueOf(date.getMonth() + 1);
            if(month.length() == 1) {
                month = "0" + month;
            }

            String day = String.valueOf(date.getDate());
            if(day.length() == 1) {
                day = "0" + day;
            }

            String hour = String.valueOf(date.getHours());
            if(hour.length() == 1) {
                hour = "0" + hour;
            }

            String minute = String.valueOf(date.getMinutes());
            if(minute.length() == 1) {
                minute = "0" + minute;
            }

            String formatted = String.valueOf(date.getYear() + 1900) + "." + month + "." + day + " " + hour + "." + minute;
            return formatted;
        }
        catch(Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
