/*
 * Adds nothing to FileProvider, so it behaves exactly like its parent class.
 */
package com.torvenix.bamenshenqi.utils

import androidx.core.content.FileProvider

class BuglyFileProvider:FileProvider(){

}
