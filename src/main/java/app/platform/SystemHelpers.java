/*
 * Static wrappers for single framework calls: building a task description and switching an
 * ImageDecoder to software allocation.
 */
package app.platform;

import android.app.ActivityManager;
import android.graphics.ImageDecoder;

public abstract class SystemHelpers {
    public static ActivityManager.TaskDescription createTaskDescription(String label, int color) {
        return new ActivityManager.TaskDescription(label, 0, color);
    }

    public static void useSoftwareAllocator(ImageDecoder imageDecoder) {
        // Value 1 is ImageDecoder.ALLOCATOR_SOFTWARE.
        imageDecoder.setAllocator(1);
    }
}
