/*
 * An empty class: no fields, methods or constructor parameters.
 */
package com.torvenix.bamenshenqi.basecommons.bean

class LoadUserPointBus
