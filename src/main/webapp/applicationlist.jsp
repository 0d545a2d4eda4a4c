<%@ page contentType="text/html; charset=UTF-8" import="java.util.List, java.util.Map" %>
<html>
<head><title>Applications</title></head>
<body>
<h1>Applications of <%= request.getRemoteUser() %></h1>
<%
    // applicationgroups: group name to [display name, application, URL, application, URL, ...]
    Map<String, List<String>> groups = (Map<String, List<String>>) session.getAttribute("applicationgroups");
    for (List<String> group : groups.values()) {
%>
<h2><%= group.get(0) %></h2>
<ul>
<% for (int i = 1; i + 1 < group.size(); i += 2) { %>
  <li><a href="<%= group.get(i + 1) %>"><%= group.get(i) %></a></li>
<% } %>
</ul>
<% } %>
</body>
</html>
