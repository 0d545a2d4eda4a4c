/*
 * Turns a container-authenticated request into a portal landing page: doFilter takes the remote
 * user, and processRequest loads login settings, asks the remote application interaction service
 * for that user's tokens, and stores the token XML, application map, grouped applications and
 * non-kiosk setting in the session. getApplicationGroups shapes the tokens for the list page. Each
 * request ends in a forward, a redirect to the login URL or an exception; the filter chain is
 * never continued.
 */
package com.torvivex.service.applicationinteractionservice;

import com.torvivex.framework.security.login.PasswordLoginProperties;
import com.torvivex.framework.security.util.ApplicationsTokens;
import com.torvivex.framework.security.util.ConfigException;
import com.torvivex.framework.security.util.SecurityToken;
import com.torvivex.framework.security.util.ServiceRMIHelper;
import com.torvivex.service.applicationinteractionservice.exceptions.AISSystemException;
import com.torvivex.service.applicationinteractionservice.exceptions.AuthenticationException;
import com.torvivex.service.applicationinteractionservice.exceptions.ProfileNotFoundException;
import com.torvivex.service.applicationinteractionservice.exceptions.UserNotFoundException;
import com.torvivex.service.applicationinteractionservice.remote.IApplicationInteractionServiceRMI;

import java.io.IOException;
import java.rmi.NotBoundException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;

public class SSOFilter implements Filter
{
    public static Logger logger = Logger.getLogger(com.torvivex.service.applicationinteractionservice.SSOFilter.class.getName());

    /**
     * Set by init and cleared by destroy; request handling never reads it.
     */
    private FilterConfig filterConfig = null;
    
	
	public SSOFilter()
	{
		super();
	}
	
   
    
	/**
	 * Both arguments are cast to their HTTP forms, so a non-HTTP request fails here. The remote
	 * user may be null and is passed on unchanged.
	 */
	public void doFilter(ServletRequest servletRequest, ServletResponse resp,
			FilterChain chain) throws IOException, ServletException {
		
	HttpServletRequest req = (HttpServletRequest)servletRequest;
	String uid = req.getRemoteUser();
	logger.info("SSOFilter sso uid:"+uid);
    processRequest(req, (HttpServletResponse)resp,uid);
	
	}
	
    /**
     * Settings load first, so a ConfigException there fails the request as a ServletException
     * before any remote call. Session attributes are written only when tokens come back.
     */
    protected void processRequest(HttpServletRequest request,
                                  HttpServletResponse response,String uid)
        throws ServletException, IOException {
    	
    	Map applicationList = null;
    	PasswordLoginProperties plProperties = null;
    	HttpSession session = request.getSession();
    	String loginPageFullPath = "";
    	String loginPageRelativePath = "";
    	try {
    		  plProperties = PasswordLoginProperties.getPasswordLoginProperties();
    		  
    		  loginPageFullPath =plProperties.getLoginPageURL();
    		  logger.debug("loginPageFullPath:" + loginPageFullPath);
    		  
    		  logger.debug("SSOFilter location:" + SSOFilter.class.getProtectionDomain().getCodeSource().getLocation());
    		  
    		  // Keeps the last slash and what follows, so "/portal/login.jsp" becomes
    		  // "/login.jsp", a path the dispatcher resolves within this web application.
    		  loginPageRelativePath = loginPageFullPath.substring(loginPageFullPath.lastIndexOf("/"));
    		  logger.debug("loginPageRelativePath:" + loginPageRelativePath);
    		  
    	} catch (ConfigException ce) {
    		throw new ServletException(ce);
    	}
    	RequestDispatcher rd;
    	try {
        
        IApplicationInteractionServiceRMI aisRMI = (IApplicationInteractionServiceRMI)ServiceRMIHelper
                .getAISService();
        
        ApplicationsTokens applicationToken =
            aisRMI.getUserApplicationsTokens(uid, "dummy");
        
        // A null token set sends the user to the login page with no flag set.
        if(applicationToken==null) {
        	       	
        	 rd = request.getRequestDispatcher(loginPageRelativePath);
        	
        } else {
        	String applicationListPageUrl = plProperties.getApplicationListPageURL();
        	
        	try {
                String securityToken = applicationToken.toXmlString();
                // If serialising the tokens fails, the error is printed and the remaining
                // attributes are still set.
                session.setAttribute("securitytoken", securityToken);
                    
            } catch (Exception e) {
                e.printStackTrace();
            }
    	             
            applicationList = applicationToken.getApplicationList();
            session.setAttribute("applicationlist", applicationList);
            
            Map<String,List<String>> applicationGroups = getApplicationGroups(applicationToken);
            session.setAttribute("applicationgroups", applicationGroups);
            
            
            String nonKioskApps = plProperties.getNonKioskApps();
            session.setAttribute("nonkioskapps", nonKioskApps);
            
            // getApplicationGroups never returns null here, but it is empty when no profile is
            // standalone. The login page is then used, with the request attribute noApplications
            // set to Y.
            if(applicationGroups == null || applicationGroups.size() ==0) {
                request.setAttribute("noApplications","Y");
                rd = request.getRequestDispatcher(loginPageRelativePath);
                
            }
            else {  
                
                // The list page URL is used as a dispatcher path exactly as configured, unlike the
                // login URL, which is trimmed first.
                rd = request.getRequestDispatcher(plProperties.getApplicationListPageURL());    
            } 
        }
        
        rd.forward(request, response);
    	
    }catch (NotBoundException exp) {
    	exp.printStackTrace();
        
    	rd = request.getRequestDispatcher(plProperties.getLoginPageURL());
        response.sendRedirect(plProperties.getLoginPageURL()); 
    } catch (ConfigException ce) {
    	ce.printStackTrace();
    	rd = request.getRequestDispatcher(plProperties.getLoginPageURL());
        response.sendRedirect(plProperties.getLoginPageURL());
    } catch (AISSystemException se) {
    	se.printStackTrace();
    	
    	rd = request.getRequestDispatcher(plProperties.getLoginPageURL());
        response.sendRedirect(plProperties.getLoginPageURL());
    } catch	(AuthenticationException ae) {
    	// The other failures redirect the browser to the full login URL. This one instead forwards
    	// to the trimmed login path so the AuthenticationException request attribute reaches the
    	// page; a redirect starts a new request and would drop it.
    	ae.printStackTrace();
    	
    	request.setAttribute("AuthenticationException","Y");
    	rd = request.getRequestDispatcher(loginPageRelativePath);
    	rd.forward(request, response);
        
    } catch	(ProfileNotFoundException pnf) {
    	pnf.printStackTrace();
    	
    	rd = request.getRequestDispatcher(plProperties.getLoginPageURL());
        response.sendRedirect(plProperties.getLoginPageURL());
    } catch	(UserNotFoundException tse) {
    	tse.printStackTrace();
    	
    	rd = request.getRequestDispatcher(plProperties.getLoginPageURL());
        response.sendRedirect(plProperties.getLoginPageURL());
    }
}
    /**
     * Maps each group name to a list holding the group's display name at index 0, then application
     * name and URL pairs. Only profiles whose isstandalone property is missing or equals true,
     * ignoring case, are kept, and a blank group name falls back to the application name. For
     * example, apps Claims and Billing in group G labelled Finance give G -> [Finance, Claims,
     * urlC, Billing, urlB]. A null token set gives an empty map.
     */
    public Map getApplicationGroups(ApplicationsTokens apptok) {
        Map groups = new HashMap(10);
        if(null != apptok) {
            Collection tokens =  apptok.getSecurityTokenMap().values();
            Iterator it = tokens.iterator();
            Properties props = null;

            while(it.hasNext()) {
                com.torvivex.framework.security.util.UserApplicationProfile profile = (com.torvivex.framework.security.util.UserApplicationProfile) it.next();
                
                SecurityToken token = profile.getSecurityToken();
                String applicationName=profile.getApplicationName();
                String displayName=applicationName;
                String groupName =token.getGroupName();
                String groupDisplayName = token.getGroupDisplayName();
                props =  profile.getProperties();
                String standalone = (null != props.getProperty("isstandalone")) ? props.getProperty("isstandalone"): "true";
                if("true".equalsIgnoreCase(standalone)) {
                    
                    if(groupName == null || groupName.trim().length() == 0 ) {
                        groupName = applicationName;
                        
                    }
                     // The first profile seen for a group creates its list and seeds index 0 with
                     // the application name, or with the group name if that is null.
                     List<String> group = (ArrayList)groups.get(groupName);
                    if(group == null) {
                        group = new ArrayList();
                        //store display name for app groups
                        if(displayName == null){
                             displayName = groupName;
                        }
                        group.add(displayName);
                        
                        groups.put(groupName, group);
                    }
                    
                   // A non-blank group display name overwrites index 0, so the last profile in
                   // iteration order that carries one sets the label.
                   if( groupName != null && groupDisplayName !=null && groupDisplayName.trim().length() > 0) {
                       group.set(0, groupDisplayName);
                   }
                    
                    // after the display name, the list holds application name / URL pairs
                    group.add(applicationName);
                    
                    group.add(profile.getSecurityToken().getURL());
                    
                }
                
            }
            
            return groups;
        }
        
        return groups;
    }
    /**
     * Only stores the configuration; login settings are read per request in processRequest.
     */
    public void init(FilterConfig filterConfig) {
        this.setFilterConfig(filterConfig);
    }

    public final void setFilterConfig(FilterConfig filterConfig) {
        this.filterConfig = filterConfig;
    }

    public FilterConfig getFilterConfig() {
        return filterConfig;
    }

    /**
     * Clears the stored configuration, so getFilterConfig then returns null.
     */
    public void destroy() {
        this.filterConfig = null;
    }

}
