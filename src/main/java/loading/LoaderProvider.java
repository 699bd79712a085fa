package loading;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

public interface LoaderProvider {
	/** Builds a loader on the loaders the factory hands out. */
	ModelLoader createResourceDecoder(MultiModelLoaderFactory rowView);
}
