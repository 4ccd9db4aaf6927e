/*
 * Merges newly used tag names into a per-user tag history, which is kept as a JSON string array in
 * SharedPreferences in a file named by the user id. The read, merge and write run on the IO
 * dispatcher in GlobalScope, so the call returns before the history is saved.
 */
package app.inner.android.tag

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.inner.android.com.database.UserSession

fun Context.saveIssueTagsToSharedPref(tagNames: List<String>) {
    if (tagNames.isEmpty()) {
        return
    }
    GlobalScope.launch(Dispatchers.IO) {
        val mSharedPreferences = getSharedPreferences(UserSession.getUserId(), Context.MODE_PRIVATE)
        val listStr = mSharedPreferences.getString("tag_history", "[]")
        val listType = object : TypeToken<List<String>>() {}.type
        val gson = Gson()
        val tagHistoryList = gson.fromJson<List<String>>(listStr, listType).toMutableList()
        // Inserting at index 0 before distinct() keeps each tag's first occurrence, so a reused
        // tag moves forward: history [a,b] plus [b,c] gives [b,c,a].
        tagHistoryList.addAll(0, tagNames)
        // newest tags first, without duplicates, at most 10 kept
        var list = tagHistoryList.distinct()
        if (list.size > 10) {
            list = list.take(10)
        }
        val editor: SharedPreferences.Editor = mSharedPreferences.edit()
        editor.putString("tag_history", gson.toJson(list))
        editor.apply()
    }
}
