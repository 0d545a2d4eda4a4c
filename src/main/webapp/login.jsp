<%@ page contentType="text/html; charset=UTF-8" %>
<html>
<head><title>Login</title></head>
<body>
<h1>Login</h1>
<% if ("Y".equals(request.getAttribute("noApplications"))) { %>
<p id="noApplications">You have no applications to start.</p>
<% } %>
<% if ("Y".equals(request.getAttribute("AuthenticationException"))) { %>
<p id="AuthenticationException">Your sign-in was not accepted.</p>
<% } %>
<p><a href="sso">Sign in</a></p>
</body>
</html>
