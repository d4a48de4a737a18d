/*
 * Adjusts the embedded servlet container at startup: bad-request responses are forwarded to the
 * /400 path, and Tomcat connectors accept certain raw characters in query strings.
 */
package com.ai.ipu.restful.config;

import org.apache.catalina.connector.Connector;
import org.springframework.boot.context.embedded.ConfigurableEmbeddedServletContainer;
import org.springframework.boot.context.embedded.EmbeddedServletContainerCustomizer;
import org.springframework.boot.context.embedded.tomcat.TomcatConnectorCustomizer;
import org.springframework.boot.context.embedded.tomcat.TomcatEmbeddedServletContainerFactory;
import org.springframework.boot.web.servlet.ErrorPage;
import org.springframework.context.annotation.Configuration;
import org.springframework.http.HttpStatus;

/**
 * 配置内嵌tomcat,支持tomcat的http请求中{}的问题
 * 
 */
@Configuration
public class CustomizerTomcat implements EmbeddedServletContainerCustomizer {
    @Override
    public void customize(ConfigurableEmbeddedServletContainer container) {
        ErrorPage error400Page = new ErrorPage(HttpStatus.BAD_REQUEST, "/400");
        container.addErrorPages(error400Page);
        // The cast requires the embedded container to be Tomcat; any other container type throws
        // ClassCastException here at startup.
        TomcatEmbeddedServletContainerFactory factory = (TomcatEmbeddedServletContainerFactory) container;
        factory.addConnectorCustomizers(new TomcatConnectorCustomizer() {
            @Override
            public void customize(Connector connector) {
                // Tomcat otherwise rejects these characters unescaped in a query string with a
                // 400; listing them lets requests such as ?q={a} reach the application.
                connector.setProperty("relaxedQueryChars", "|{}[]\\`^\"<>");
            }
        });
    }

}
