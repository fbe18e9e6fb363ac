// Stand-in for CameraX's SurfaceRequest: records whether a surface will be provided.
package androidx.camera.core;

public class SurfaceRequest {
    public boolean willNotProvide;

    public void willNotProvideSurface() {
        willNotProvide = true;
    }

    public interface TransformationInfoListener {
        void onTransformationInfoUpdate(TransformationInfo transformationInfo);
    }

    public static class TransformationInfo {
    }
}
