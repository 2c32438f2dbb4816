/*
 * Checks the fallback order of ObjectResourceProvider.getURL with a subclass that resolves names
 * to files in a temporary folder. A three-part lookup is expected to try the exact file, then the
 * first two parts with the default, then the first part with Default, then DEFAULT, and to return
 * null when none exists.
 */
package it.zenviro.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Scanner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ObjectResourceProviderTest {

	@Rule
	public final TemporaryFolder folder = new TemporaryFolder();

	/**
	 * A caller's provider: the files of a folder, named by the parts joined with '_'.
	 */
	private final class FolderResources extends ObjectResourceProvider {
		private static final long serialVersionUID = 1L;

		@Override
		protected String getDefault() {
			return "default";
		}

		@Override
		protected URL getResourceUrl(String... parts) {
			// Parts are joined with underscores, so ("CN", "CLI", "C001") looks for a file named
			// CN_CLI_C001.
			File file = new File(folder.getRoot(), String.join("_", parts));
			try {
				// Returning null for a missing file is what moves the provider on to the next,
				// broader name.
				return file.exists() ? file.toURI().toURL() : null;
			} catch (MalformedURLException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	private String name(URL url) {
		return url == null ? null : new File(url.getPath()).getName();
	}

	@Test
	public void objectResourcesFallBackFromTheCodeToTheDefaults() throws IOException {
		ObjectResourceProvider provider = new FolderResources();
		// Before any file exists even the last fallback finds nothing, so the result is null.
		assertNull(provider.getURL("XX", "YY", "Z"));
		for (String name : new String[] {"CN_CLI_C001", "CN_CLI_default", "CN_Default", "DEFAULT"}) {
			Files.write(new File(folder.getRoot(), name).toPath(), name.getBytes(StandardCharsets.UTF_8));
		}

		assertEquals("CN_CLI_C001", name(provider.getURL("CN", "CLI", "C001")));
		assertEquals("CN_CLI_default", name(provider.getURL("CN", "CLI", "C999")));
		assertEquals("CN_Default", name(provider.getURL("CN", "FOR", "F001")));
		// Empty second and third parts go straight to the name built from the first part.
		assertEquals("CN_Default", name(provider.getURL("CN", "", "")));
		assertEquals("DEFAULT", name(provider.getURL("XX", "YY", "Z")));
		assertEquals("DEFAULT", name(provider.getURL("**", "", "")));
		// An OG lookup with code CNCLI is expected to reach CN_CLI_default, as if the code had
		// been split into CN and CLI.
		assertEquals("CN_CLI_default", name(provider.getURL("OG", "", "CNCLI")));
		try (InputStream in = provider.getResourceInputStream("CN", "CLI", "C001")) {
			// Each file holds its own name, so reading the stream shows which file was opened.
			assertEquals("CN_CLI_C001", new Scanner(in, "UTF-8").next());
		}
	}
}
