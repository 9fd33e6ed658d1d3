/*
 * Tests the loader against a local HTTP server. Every https URL is rerouted to that server, which
 * answers from the served map by path and stamps each reply with the shared modified time. Each
 * test sets client_link and the served bodies, then checks property loading, update checks, a
 * download that starts a packaged client, and a download of a missing file.
 */
package com.dormerex;

import com.dormerex.download.DownloadState;
import com.dormerex.download.UpdateCheck;
import com.sun.net.httpserver.HttpServer;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.*;
import java.net.*;
import java.nio.file.Files;
import java.util.*;
import java.util.spi.ToolProvider;

import static org.junit.Assert.*;

public class LoaderTest {

	static final File SAVED = new File("target/tclient.dat"), STARTED = new File("target/started");
	static final Map<String, byte[]> served = new HashMap<>();
	static long modified;

	public static class Started {
		public static void main(String[] args) throws IOException {
			// The launched client creates the file named by its started property, so the file's
			// existence shows that jvm_args reached the new JVM.
			new File(System.getProperty("started")).createNewFile();
		}
	}

	@BeforeClass
	public static void serve() throws IOException {
		// Points user.home at target, the folder of SAVED, before any test runs.
		System.setProperty("user.home", SAVED.getParent());
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/", x -> {
			byte[] body = served.get(x.getRequestURI().getPath());
			boolean get = body != null && x.getRequestMethod().equals("GET");
			x.getResponseHeaders().set("Last-Modified", new Date(modified).toGMTString());
			x.getResponseHeaders().set("Content-Length", "" + (body == null ? 0 : body.length));
			// Content-Length gives the body size even for HEAD, where -1 means no body is sent. A
			// path missing from served gets a 404 with length 0.
			x.sendResponseHeaders(body == null ? 404 : 200, get ? body.length : -1);
			if (get)
				x.getResponseBody().write(body);
			x.close();
		});
		server.start();
		// The factory may be set only once per JVM, so it is set here. Returning null for other
		// protocols keeps the default handlers, so the inner http URL reaches the local server
		// with its path kept.
		URL.setURLStreamHandlerFactory(p -> !p.equals("https") ? null : new URLStreamHandler() {
			protected URLConnection openConnection(URL u) throws IOException {
				return new URL("http://localhost:" + server.getAddress().getPort() + u.getFile()).openConnection();
			}
		});
	}

	static DownloadState launch(String file) throws InterruptedException {
		LoaderProperties.client_link = "https://loader.example/" + file;
		SAVED.delete();
		Loader.setDownload(null);
		Loader.launch();
		// Join waits for run to finish, so the returned state is final.
		Loader.getDownload().join();
		return Loader.getDownload().getDownloadState();
	}

	@Test
	public void loadsPropertiesFromHost() {
		served.put("/loader.props", "jvm.args=-Da,-Db\nclient.link=c".getBytes());
		LoaderProperties.load();
		assertArrayEquals(new String[] { "-Da", "-Db" }, LoaderProperties.jvm_args);
		assertEquals("c", LoaderProperties.client_link);
	}

	@Test
	public void comparesSavedClientWithHost() throws IOException {
		LoaderProperties.client_link = "https://loader.example/c.jar";
		served.put("/c.jar", new byte[3]);
		SAVED.delete();
		assertEquals(1, UpdateCheck.updateExists());
		Files.write(SAVED.toPath(), new byte[3]);
		// A host time 5 s newer than the saved file must give 2. Five seconds older with equal
		// sizes gives 0, and a 4-byte body gives 2 again.
		modified = SAVED.lastModified() + 5000;
		assertEquals(2, UpdateCheck.updateExists());
		modified -= 10000;
		assertEquals(0, UpdateCheck.updateExists());
		served.put("/c.jar", new byte[4]);
		assertEquals(2, UpdateCheck.updateExists());
	}

	@Test
	public void downloadsAndStartsMissingClient() throws Exception {
		String name = Started.class.getName();
		// Builds a runnable jar that holds only Started, with Started as its entry point.
		ToolProvider.findFirst("jar").get().run(System.out, System.err, "cfe", "target/c.jar", name, "-C", "target/test-classes", name.replace('.', '/') + ".class");
		byte[] jar = Files.readAllBytes(new File("target/c.jar").toPath());
		served.put("/c.jar", jar);
		STARTED.delete();
		LoaderProperties.jvm_args = new String[] { "-Dstarted=" + STARTED };
		assertEquals(DownloadState.COMPLETE, launch("c.jar"));
		assertArrayEquals(jar, Files.readAllBytes(SAVED.toPath()));
		// Polls up to 100 times at 100 ms, about 10 s, since the client runs in a separate
		// process.
		for (int i = 0; i < 100 && !STARTED.exists(); i++)
			Thread.sleep(100);
		assertTrue(STARTED.exists());
	}

	@Test
	public void missingClientOnHostEndsInError() throws Exception {
		assertEquals(DownloadState.ERROR, launch("missing.jar"));
		assertFalse(SAVED.exists());
	}
}
