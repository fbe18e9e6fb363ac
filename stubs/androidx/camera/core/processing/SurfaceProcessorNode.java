// Stand-in for CameraX's SurfaceProcessorNode: maps input edges to outputs.
package androidx.camera.core.processing;

import androidx.camera.core.SurfaceRequest;

import java.util.HashMap;
import java.util.Map;

public class SurfaceProcessorNode {
    public final Map<Object, Object> outputs = new HashMap<>();
    public SurfaceEdge input;
    public boolean released;

    /** Records the latest transformation info in the map. */
    public static void a(Map map, SurfaceRequest.TransformationInfo info) {
        map.put(SurfaceRequest.TransformationInfo.class, info);
    }

    public static void b(SurfaceProcessorNode node, SurfaceEdge input, Map.Entry entry) {
        node.input = input;
        node.outputs.put(entry.getKey(), entry.getValue());
    }

    public static void c(SurfaceProcessorNode node) {
        node.released = true;
        node.outputs.clear();
    }
}
