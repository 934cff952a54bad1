// Stand-in for Dexter: token that lets a rationale go on to the permission request.
package com.karumi.dexter;

public interface PermissionToken {
    void continuePermissionRequest();
}
