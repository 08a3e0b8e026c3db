package com.torvenix.bamenshenqi.usercenter.bean

/**
 * The task center summary of the Mine tab; no screen reads a field of it yet.
 */
class TaskCenterInfo
