package com.torvenix.bamenshenqi.bean

/**
 * The sandbox blacklist check: checkBool is true when the device is a listed sandbox.
 */
class SandBoxBean {
    var checkBool = false
}
