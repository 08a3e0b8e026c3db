package com.torvenix.bamenshenqi.appcenter.data.event

/** An image of a shared app failed to upload to the object store. */
class UploadFailEvent
