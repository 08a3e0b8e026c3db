package com.torvenix.bamenshenqi.basecommons.bean

/** A date range picked in a filter ("yyyy-MM-dd"); empty dates mean no bound. */
class DateBean(var starttime: String? = "", var endtime: String? = "")
