package com.torvenix.bamenshenqi.appcenter.vm.view

/**
 * The variable of fragment_app_details_tail: its binding sets it and binds no member of it.
 */
class AppDetailsTailVM
