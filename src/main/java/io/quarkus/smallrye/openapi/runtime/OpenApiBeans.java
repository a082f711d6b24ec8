package io.quarkus.smallrye.openapi.runtime;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Creates the document service as the bean container would: constructed, then its create() run.
 */
public class OpenApiBeans {

    public static OpenApiDocumentService createDocumentService() {
        OpenApiDocumentService service = new OpenApiDocumentService();
        try {
            service.create();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return service;
    }
}
