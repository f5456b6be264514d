// Stand-in for CameraX's VideoCapture use case, which TypePriorityComparator puts last; only its type is used.
package androidx.camera.video;

public class VideoCapture {
}
