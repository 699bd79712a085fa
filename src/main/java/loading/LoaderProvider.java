package loading;

import app.model.ModelLoader;

public interface LoaderProvider {
	/** Builds a loader on the loaders the factory hands out. */
	ModelLoader createResourceDecoder(BoardRowView rowView);
}
