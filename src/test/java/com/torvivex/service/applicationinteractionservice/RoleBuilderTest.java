/*
 * Checks how RoleBuilder merges two security tokens by permission priority, and how it narrows a
 * user's role property to a single role.
 */
package com.torvivex.service.applicationinteractionservice;

import com.torvivex.framework.security.util.SecurityToken;
import com.torvivex.service.applicationinteractionservice.exceptions.ProfileNotFoundException;

import java.util.Map;
import java.util.Properties;

import junit.framework.Assert;
import junit.framework.TestCase;

public class RoleBuilderTest extends TestCase {

    private static SecurityToken token(String elements) throws Exception {
        return new SecurityToken("<securitytoken>" + elements + "</securitytoken>");
    }

    public void testMergeRolesKeepsHighestPermissionInDest() throws Exception {
        SecurityToken dest = token("<pageelement name='save' permission='hidden'/>"
                + "<pageelement name='delete' permission='disabled'/>"
                + "<pageelement name='view' permission='enabled'/>"
                + "<pageelement name='open' permission='Removed'/>");
        SecurityToken src = token("<pageelement name='save' permission='removed'/>"
                + "<pageelement name='delete' permission='ENABLED'/>"
                + "<pageelement name='print' permission='hidden'/>"
                + "<pageelement name='open' permission='removed'/>");

        // Worked cases: save is hidden (2) against removed (1), so hidden stays. delete is
        // disabled (0) against ENABLED (3), so src's value and spelling win. print exists only in
        // src and is added, and view exists only in dest and stays.
        SecurityToken merged = RoleBuilder.mergeRoles(dest, src);

        // The merge writes into dest and returns it, so dest is changed in place. When either side
        // is null, the other is returned as it is.
        Assert.assertSame(dest, merged);
        Map elements = merged.getPageElementList();
        Assert.assertEquals("hidden", elements.get("save"));
        Assert.assertEquals("ENABLED", elements.get("delete"));
        Assert.assertEquals("enabled", elements.get("view"));
        Assert.assertEquals("hidden", elements.get("print"));
        // a tie keeps src's spelling
        Assert.assertEquals("removed", elements.get("open"));
        Assert.assertSame(src, RoleBuilder.mergeRoles(null, src));
        Assert.assertSame(dest, RoleBuilder.mergeRoles(dest, null));
    }

    public void testModifyRolePropertyNarrowsToOneRole() throws Exception {
        Properties properties = new Properties();
        properties.setProperty(RoleConst.USER_APPLICATION_ROLE, "admin, user;admin");
        RoleBuilder builder = new RoleBuilder();

        // The test expects the stored list admin, user;admin to give two distinct roles. USER with
        // a trailing space still matches user, and the property is set to the argument exactly as
        // passed.
        builder.modifyRoleProperty(properties, "USER ");

        Assert.assertEquals("USER ", properties.getProperty(RoleConst.USER_APPLICATION_ROLE));
        Assert.assertEquals(2, builder.getRoleSet().size());
    }

    public void testModifyRolePropertyRefusesMissingRole() {
        Properties properties = new Properties();
        properties.setProperty(RoleConst.USER_APPLICATION_ROLE, "admin");
        try {
            new RoleBuilder().modifyRoleProperty(properties, "guest");
            fail("a role the user lacks must be refused");
        } catch (ProfileNotFoundException expected) {
            // A refused role leaves the property unchanged.
            Assert.assertEquals("admin", properties.getProperty(RoleConst.USER_APPLICATION_ROLE));
        }
        try {
            new RoleBuilder().modifyRoleProperty(new Properties(), "admin");
            fail("a profile without roles must be refused");
        } catch (ProfileNotFoundException expected) {
        }
    }
}
