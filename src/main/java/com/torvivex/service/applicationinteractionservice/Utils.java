/*
 * Static helpers load a properties file and write JNDI directory attributes and search results to
 * the debug log. An instance also builds a fixed interaction profile tree;
 * loadInteractionProfileData must run before getInteractionProfile returns anything but null.
 */
package com.torvivex.service.applicationinteractionservice;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.Enumeration;
import java.util.Properties;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.ReferralException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.SearchResult;

import org.apache.log4j.Logger;

public class Utils {
    public static  Logger logger = Logger.getLogger(Utils.class.getName()) ;
	/**
	 * Root of the tree built by loadInteractionProfileData; the other fields keep references to
	 * its inner nodes.
	 */
	private InteractionProfile tig;
	private ApplicationProfile publicEntity;
	private ApplicationProfile enurse;
	private InteractionProfile healthCare;
	private InteractionProfile groupInsurance;

	public InteractionProfile getInteractionProfile() {
		return tig;
	}

	/**
	 * Reads the file at the given path as a standard properties file through a buffered stream and
	 * returns the loaded entries.
	 */
	public static Properties getProps(String  f) {
		Properties rtn = new Properties();
		File iFile = new File (f);
		FileInputStream in;
		try {
			in = new FileInputStream(iFile);
			rtn.load(new BufferedInputStream(in));
			in.close();
		} catch(Exception e) {
			logger.debug("getProps: " + e.getMessage());
			System.exit(1);
		}
		return rtn;
	}

	public void loadInteractionProfileData() {
		//// InteractionProfile name parentInteractionProfile    					
		tig = new InteractionProfile("TIG", null);
		// Each node is assigned to its field inside the add call, so the field and the tree hold
		// the same object: TIG holds GroupInsuranced with PublicEntity, and HealthCare with
		// ENurse.
		tig.add(groupInsurance = new InteractionProfile("GroupInsuranced"));
		groupInsurance.add(publicEntity = new ApplicationProfile("PublicEntity"));
		tig.add(healthCare = new InteractionProfile("HealthCare"));
		healthCare.add(enurse = new ApplicationProfile("ENurse"));
	}

	public static void printAttrSet(Attributes as) {
		if (as == null || as.size() == 0) {
			logger.debug("Attributes are empty or null.");
			return;
		}
		
		try {
			NamingEnumeration all = as.getAll();
			while (all.hasMoreElements()) {
				Attribute attr = (Attribute) all.next();
				String type = attr.getID();
				logger.debug(type + ":");
				// The loop body is empty; each value is logged in the update clause, indented
				// under the attribute ID.
				for (Enumeration valEnums = attr.getAll(); valEnums.hasMoreElements(); logger.debug("   " + valEnums.nextElement()))
					;
			}
		} catch (NamingException e) {
			logger.debug("printAttrSet Failed:" + e.getMessage());
			System.exit(1);
		}
	}


	public static void printSearchEnums(NamingEnumeration results) {
		if (null == results) {
			logger.debug("Search Results are empty.");
			return;
		}
		NamingEnumeration ae;
		// after a referral the enumeration is read again; a naming error ends the printing
		while (true) {
			try{
				while (true) {
					if (!results.hasMore()) {
						logger.debug("SearchResult contans no Atributes");
						return;
					}
					SearchResult si = (SearchResult) results.next();
					logger.debug(si.getName());
					Attributes attrs = si.getAttributes();
					if (attrs == null) {
						logger.debug("No attributes");
						// A result without attributes is skipped, and reading moves on to the next
						// result.
						continue;
					}
					for (ae = attrs.getAll(); ae.hasMoreElements();) {
						Attribute attr = (Attribute) ae.next();
						String id = attr.getID();
						for (Enumeration vals = attr.getAll(); vals.hasMoreElements(); logger.debug("   " + id + ": " + vals.nextElement()));
					}
				}
			}catch (ReferralException re) {
				logger.debug(re); 
				// Logs the info of each pending referral; skipReferral returns true while more
				// remain, after which the outer loop reads the enumeration again.
				do {
					logger.debug(re.getReferralInfo());
				} while (re.skipReferral());
			} catch (NamingException e1) {
				e1.printStackTrace();
				return;
			}
		}
	}

}
