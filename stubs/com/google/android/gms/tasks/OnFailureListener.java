// Stand-in for com.google.android.gms.tasks: listener called when a task fails.
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
