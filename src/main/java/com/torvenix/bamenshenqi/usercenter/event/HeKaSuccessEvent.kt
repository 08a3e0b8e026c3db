package com.torvenix.bamenshenqi.usercenter.event

/**
 * Posted (sticky) after coin cards were merged, so the wallet tabs load their cards again.
 */
class HeKaSuccessEvent
