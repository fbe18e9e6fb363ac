// Stand-in for CameraX's ShaderProvider.
package androidx.camera.core.processing;

public interface ShaderProvider {
}
