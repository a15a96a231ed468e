package unnamed;

import androidx.media3.extractor.ExtractorsFactory;

/**
 * Makes the extractors that media containers are read with.
 */
public interface ContainerExtractorsFactory extends ExtractorsFactory {
}
