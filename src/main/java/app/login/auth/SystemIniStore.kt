/*
 * Manages a single marker file named INI_FILE_NAME inside a base directory, which defaults to the
 * external storage root. All state lives in the companion object, so setBasePath changes the
 * directory for every later create, exists and delete call.
 */
package app.login.auth

import android.os.Environment
import java.io.File
import java.io.IOException

class SystemIniStore {
    companion object {
        const val INI_FILE_NAME = ".bm_system.ini"

        private var basePath: String = Environment.getExternalStorageDirectory().toString()

        fun getBasePath(): String {
            return basePath
        }

        fun setBasePath(basePath: String) {
            this.basePath = basePath
        }

        fun createIniFile(): Boolean {
            val pathDirectory = File(basePath)
            if (!pathDirectory.exists()) {
                // The result of mkdirs is ignored. If it fails, createNewFile below throws an
                // IOException, which is caught.
                pathDirectory.mkdirs()
            }
            val iniFile = File(pathDirectory, INI_FILE_NAME)
            var isSuccess = false
            try {
                // createNewFile returns false when the file already exists, so a false result does
                // not by itself mean an error.
                isSuccess = iniFile.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            return isSuccess
        }

        fun iniFileExists(): Boolean {
            val iniFile = File(basePath, INI_FILE_NAME)
            return iniFile.exists()
        }

        fun deleteIniFile() {
            val iniFile = File(basePath, INI_FILE_NAME)
            if (iniFile.exists()) {
                iniFile.delete()
            }
        }
    }
}
