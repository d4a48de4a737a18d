/*
 * Boots the whole application on a random port, plus one extra controller, and checks it over real
 * HTTP. The tests expect the root and /index to serve the same tool page, and a query full of
 * braces, pipes and quotes to return that page unchanged. They also expect a 400, whether
 * requested as /400 or raised by a controller, to redirect to the Bad Request error page.
 */
package com.ai.ipu.restful;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import javax.servlet.http.HttpServletResponse;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.boot.context.embedded.LocalServerPort;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.stereotype.Controller;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.web.bind.annotation.RequestMapping;

@RunWith(SpringRunner.class)
@SpringBootTest(classes = {RestfulApplication.class, RestfulApplicationTest.BadRequestController.class},
        webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
public class RestfulApplicationTest {
    // Holds the port the embedded server actually bound, so the URLs built in open reach it.
    @LocalServerPort
    private int port;

    @Controller
    public static class BadRequestController {
        @RequestMapping("/bad")
        public void bad(HttpServletResponse response) throws IOException {
            // sendError hands the 400 to the container's error handling, so /bad is expected to
            // land on the same page as /400.
            response.sendError(400);
        }
    }

    private HttpURLConnection open(String path) throws IOException {
        return (HttpURLConnection) new URL("http://localhost:" + port + path).openConnection();
    }

    private String page(String path) throws IOException {
        HttpURLConnection connection = open(path);
        assertEquals(200, connection.getResponseCode());
        // The \\A delimiter matches only at the start of input, so next returns the whole body as
        // one token.
        return new Scanner(connection.getInputStream()).useDelimiter("\\A").next();
    }

    @Test
    public void toolPageAtRootAndIndex() throws IOException {
        String tool = page("/");
        assertTrue(tool.contains("<h1>IPU Restful Tool</h1>"));
        assertEquals(tool, page("/index"));
    }

    @Test
    public void relaxedQueryCharsAreNotRefused() throws IOException {
        assertEquals(page("/index"), page("/index?q={a}|[b]^`\"<>"));
    }

    @Test
    public void badRequestRedirectsToErrorPage() throws IOException {
        HttpURLConnection connection = open("/400");
        // Turned off so the 302 and its Location header stay visible; page below follows the
        // redirect and expects a 200 from the error page.
        connection.setInstanceFollowRedirects(false);
        assertEquals(302, connection.getResponseCode());
        assertTrue(connection.getHeaderField("Location").endsWith("/template/error.html"));
        assertTrue(page("/400").contains("<h1>Bad Request"));
        assertTrue(page("/bad").contains("<h1>Bad Request"));
    }
}
