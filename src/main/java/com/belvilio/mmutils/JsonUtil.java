/*
 * Reads a string field from a JSONObject, returning an empty string when the key is missing, holds
 * JSON null, or cannot be read.
 */
package com.belvilio.mmutils;

import org.json.JSONObject;

public final class JsonUtil
{
    public static String getJsonString(JSONObject jsonobject, String temp){
        try
        {
            if(jsonobject.isNull(temp))
                temp= "";
            else
                temp = jsonobject.getString(temp);
        } catch(Exception exception) {
            exception.printStackTrace();
            temp = "";
        }
        return temp;
    }
}
