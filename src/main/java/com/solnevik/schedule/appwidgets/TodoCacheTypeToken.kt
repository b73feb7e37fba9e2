package com.solnevik.schedule.appwidgets

import com.google.gson.reflect.TypeToken
import com.solnevik.schedule.beans.database.TodoEntity

class TodoCacheTypeToken: TypeToken<List<TodoEntity>>() {
}
