/*
 * Checks that a list of components has no dependency cycle. Each component becomes one Node, filed
 * under a ComponentKey for every interface it provides. A second provider for a single-instance
 * key is rejected. Each non-deferred dependency then links the dependent node to every provider of
 * its key. Nodes nothing depends on are removed repeatedly, and any leftover count means a cycle.
 */
package app.ui3;

import app.components.Component;
import app.components.Dependency;
import app.components.DependencyCycleException;
import app.components.Node;
import compat.MediaExtractorsFactory;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public abstract class DependencyGraphResolver {
   public static void checkDependencies(ArrayList components) {
      HashMap keyToProvider = new HashMap(components.size());

      for (Object componentObj : components) {
         Component component = (Component)componentObj;
         Node node = new Node(component);

         for (Class componentInterface : (Set<Class>)component.provides) {
            // The same interface makes two different keys depending on allowMultiple, so single
            // and multiple providers are kept in separate sets.
            ComponentKey componentKey = new ComponentKey(componentInterface, component.allowMultiple);
            if (!keyToProvider.containsKey(componentKey)) {
               keyToProvider.put(componentKey, new HashSet());
            }

            Set providers = (Set)keyToProvider.get(componentKey);
            // A key whose component disallows multiples may hold only one provider node; the
            // return ends the check if the helper comes back.
            if (!providers.isEmpty() && !component.allowMultiple) {
               MediaExtractorsFactory.__throwIAE(componentInterface, "Multiple components provide ", ".");
               return;
            }

            providers.add(node);
         }
      }

      // Link each node to the providers of its non-deferred dependencies.
      Iterator providerSets = keyToProvider.values().iterator();

      while (providerSets.hasNext()) {
         for (Node node : (Set<Node>)providerSets.next()) {
            for (Dependency dependency : (Set<Dependency>)node.component.dependencies) {
               if (dependency.deferred) {
                  continue;
               }

               // A dependency of kind 2 looks up the multiple-provider key; any other kind looks
               // up the single-provider key.
               Set dependencyProviders = (Set)keyToProvider.get(new ComponentKey(dependency.iface, dependency.kind == 2));
               // A dependency with no registered provider adds no edge and does not fail here.
               if (dependencyProviders != null) {
                  for (Node provider : (Set<Node>)dependencyProviders) {
                     node.outgoing.add(provider);
                     provider.incoming.add(node);
                  }
               }
            }
         }
      }

      // A component providing several interfaces is the same Node object in each of its sets, so
      // gathering them into one set yields each node once.
      HashSet allNodes = new HashSet();

      for (Set providers : (Collection<Set>)keyToProvider.values()) {
         allNodes.addAll(providers);
      }

      HashSet ready = new HashSet();

      for (Node node : (HashSet<Node>)allNodes) {
         if (node.incoming.isEmpty()) {
            ready.add(node);
         }
      }

      // Repeatedly remove nodes without incoming edges; whatever remains lies on a cycle.
      int visited = 0;

      while (!ready.isEmpty()) {
         // Any ready node may be taken; the order does not change which nodes remain.
         Node node = (Node)ready.iterator().next();
         ready.remove(node);
         visited++;

         for (Node dependent : (HashSet<Node>)node.outgoing) {
            // Dropping the edge lets a provider become ready once all of its dependents are gone.
            dependent.incoming.remove(node);
            if (dependent.incoming.isEmpty()) {
               ready.add(dependent);
            }
         }
      }

      // Example: A needs B, B needs C, C needs A, so every node has an incoming edge, nothing is
      // ever ready, visited stays 0 and all three are reported.
      if (visited != components.size()) {
         ArrayList cyicles = new ArrayList();

         for (Node node : (HashSet<Node>)allNodes) {
            // Only nodes with both dependents and dependencies are reported, so a leaf provider
            // hanging off a cycle is left out.
            if (!node.incoming.isEmpty() && !node.outgoing.isEmpty()) {
               cyicles.add(node.component);
            }
         }

         throw new DependencyCycleException("Dependency cycle detected: " + Arrays.toString(cyicles.toArray()));
      }
   }
}
