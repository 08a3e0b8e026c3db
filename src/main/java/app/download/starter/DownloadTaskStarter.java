package app.download.starter;

import com.torvenix.downframework.receiver.BMWifiStateReceiver;

import app.modules.download.listener.DownloadProgressListener;

/**
 * The progress listener of a download that BMWifiStateReceiver resumed when the network came back.
 */
public class DownloadTaskStarter implements DownloadProgressListener {
    public BMWifiStateReceiver receiver;

    public DownloadTaskStarter(BMWifiStateReceiver receiver) {
        this.receiver = receiver;
    }
}
