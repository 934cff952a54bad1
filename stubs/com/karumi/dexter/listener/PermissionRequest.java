// Stand-in for Dexter: a permission for which a rationale would be shown.
package com.karumi.dexter.listener;

public class PermissionRequest {
}
