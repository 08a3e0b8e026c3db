package com.bamenshenqi.basecommonlib;

import app.environment.AppEnvironment;

/**
 * The older module's constants that its screens read: the page that shows a notice by its id, on
 * the H5 server (the H5_DOMAIN setting, as AppConfig's H5 links).
 */
public class AppConstants {

    public static final String MESSAGE_DETAIL_URL = AppEnvironment.getConfig("H5_DOMAIN") + "yy-h5/message/detail?id=";
}
