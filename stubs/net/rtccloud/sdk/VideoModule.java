// Stand-in for the RTCC SDK's VideoModule: keeps the selected camera source.
package net.rtccloud.sdk;

public class VideoModule {
    public enum CameraSource { FRONT, BACK }

    private CameraSource cameraSource = CameraSource.FRONT;

    public CameraSource getCameraSource() {
        return cameraSource;
    }

    public void setCameraSource(CameraSource cameraSource) {
        this.cameraSource = cameraSource;
    }
}
