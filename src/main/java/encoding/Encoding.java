/*
 * Wraps a non-null encoding name as a value: equals and hashCode read only the name, so two
 * instances with one name match inside sets such as Destination.SUPPORTED.
 */
package encoding;

/* 上报负载的编码名，例如 "proto"；按名字比较 */
public final class Encoding {
   public final String name;

   public Encoding(String name) {
      if (name == null) {
         throw new NullPointerException("name is null");
      }
      this.name = name;
   }

   @Override
   public boolean equals(Object other) {
      return this == other || other instanceof Encoding && name.equals(((Encoding) other).name);
   }

   @Override
   public int hashCode() {
      return name.hashCode() ^ 1000003;
   }

   @Override
   public String toString() {
      return "Encoding{name=\"" + name + "\"}";
   }
}
