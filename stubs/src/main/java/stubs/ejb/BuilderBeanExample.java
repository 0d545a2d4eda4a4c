package stubs.ejb;

import java.util.Iterator;
import java.util.List;

import javax.naming.Context;
import javax.naming.InitialContext;

import com.torvivex.service.applicationinteractionservice.AbstractNode;
import com.torvivex.service.applicationinteractionservice.remote.BuilderBean;

/**
 * Stand-in for the EJB container that hosts BuilderBean, doing the container's part and no
 * more: it serves java:comp/env (simple-jndi) with RMIOBJECTNAME and
 * builderRMIServiceProviderUrl, hands the bean its session context, then calls
 * getCustomerInteractionProfile through the bean and prints the tree.
 *
 * Start: java -cp "target/classes:target/lib/*" stubs.ejb.BuilderBeanExample LOGIN PASSWORD [rmi://localhost:10199]
 */
public class BuilderBeanExample {

    public static void main(String[] args) throws Exception {
        BuilderBean bean = deploy(args.length > 2 ? args[2] : "rmi://localhost:10199");
        System.out.println(print(bean.getCustomerInteractionProfile(args[0], args[1]).getInteractionProfile(), ""));
    }

    /** The container's part: the bean's environment, then its session context. */
    public static BuilderBean deploy(String builderUrl) throws Exception {
        System.setProperty(Context.INITIAL_CONTEXT_FACTORY, "org.osjava.sj.MemoryContextFactory");
        System.setProperty("org.osjava.sj.jndi.shared", "true");
        // a container keeps its naming environment when a bean closes its contexts
        System.setProperty("org.osjava.sj.jndi.ignoreClose", "true");
        Context environment = new InitialContext().createSubcontext("java:comp/env");
        environment.rebind("RMIOBJECTNAME", "IBuilderRMI");
        environment.rebind("builderRMIServiceProviderUrl", builderUrl);
        BuilderBean bean = new BuilderBean();
        bean.setSessionContext(null);
        return bean;
    }

    /** One line a node, indented by its depth. */
    public static String print(AbstractNode node, String indent) {
        StringBuilder out = new StringBuilder(indent).append(node.getName());
        List children = node.getChildren();
        if (children != null) {
            for (Iterator it = children.iterator(); it.hasNext();) {
                out.append('\n').append(print((AbstractNode) it.next(), indent + "  "));
            }
        }
        return out.toString();
    }
}
