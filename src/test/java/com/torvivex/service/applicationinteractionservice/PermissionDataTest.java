/*
 * Checks how PermissionData ranks permission names regardless of case, from disabled at 0 up to
 * enabled at 3, and how it names a permission object.
 */
package com.torvivex.service.applicationinteractionservice;

import com.torvivex.framework.security.tag.Hidden;

import junit.framework.Assert;
import junit.framework.TestCase;

public class PermissionDataTest extends TestCase {

    public void testPrioritiesOrderDisabledRemovedHiddenEnabled() {
        Assert.assertEquals(0, new PermissionData("disabled").getPriority());
        Assert.assertEquals(1, new PermissionData("Removed").getPriority());
        Assert.assertEquals(2, new PermissionData("HIDDEN").getPriority());
        Assert.assertEquals(3, new PermissionData("enabled").getPriority());
        // A name outside the four gets no permission object and the lowest priority, 0, the same
        // as disabled, and it keeps its name as given.
        PermissionData unknown = new PermissionData("readonly");
        Assert.assertNull(unknown.getPermission());
        Assert.assertEquals(0, unknown.getPriority());
        Assert.assertEquals("readonly", unknown.getName());
    }

    public void testNameFromPermission() {
        Assert.assertEquals("hidden", new PermissionData(Hidden.getInstance()).getName());
        Assert.assertNull(new PermissionData((com.torvivex.framework.security.tag.IPermission) null).getName());
    }
}
