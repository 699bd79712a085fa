package app.net;

import app.ui2.BaseChainCleaner;

// A query and the cleaner its results pass through.
public final class Query {
   public final BaseChainCleaner chain;

   public Query(BaseChainCleaner chain) {
      this.chain = chain;
   }
}
