/*
 * Captures ArrayList<JsonObject> as a Gson TypeToken, so the element type survives erasure.
 */
package com.brasano.common.utils;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class JsonObjectListType extends TypeToken<ArrayList<JsonObject>>{


}
