package com.renvarix.ui.platform.mojo.protocol.invoker;

import com.renvarix.ui.platform.mojo.protocol.api.ModuleApi;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;
import com.google.api.client.googleapis.util.Utils;
import com.google.api.client.http.AbstractHttpContent;
import com.google.api.client.http.HttpRequestFactory;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.HttpTransport;

import java.io.IOException;
import java.io.OutputStream;

public class ApiClient {
  private static final String defaultBasePath = "http://localhost";
  private final ObjectMapper objectMapper;
  private final String basePath;
  private final HttpRequestFactory httpRequestFactory;

  public ApiClient() {
    this(null, null, null, null);
  }

  /**
   * Returns the object mapper of the given API client.
   *
   * @param apiClient the API client
   * @return the object mapper being used
   */
  public static ObjectMapper objectMapperOf(ApiClient apiClient) {
    return apiClient.objectMapper;
  }

  private static ObjectMapper createDefaultObjectMapper() {
    ObjectMapper mapper = new ObjectMapper()
        .disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)
        .disable(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS)
        .setDateFormat(new RFC3339DateFormat());
    mapper.registerModule(new JavaTimeModule());
    return mapper;
  }

  public String getBasePath() {
    return basePath;
  }

  public HttpRequestFactory getHttpRequestFactory() {
    return httpRequestFactory;
  }

  public ObjectMapper getObjectMapper() {
    return objectMapper;
  }

  /**
   * Creates a new API client.
   *
   * @param basePath the API base path, or null for the default one
   * @param transport creates the HTTP request factory, or null for the default one
   * @param httpRequestInitializer passed on when the HTTP request factory is created
   * @param objectMapper the object mapper, or null for the default one
   */
  public ApiClient(
      String basePath,
      HttpTransport transport,
      HttpRequestInitializer httpRequestInitializer,
      ObjectMapper objectMapper) {
    if (basePath == null) {
      basePath = defaultBasePath;
    } else if (basePath.endsWith("/")) {
      basePath = basePath.substring(0, basePath.length() - 1);
    }
    this.basePath = basePath;
    // A null transport is replaced by Utils.getDefaultTransport(). The initializer is passed on either way, even when
    // it is null.
    this.httpRequestFactory =
        (transport == null ? Utils.getDefaultTransport() : transport).createRequestFactory(httpRequestInitializer);
    // Without a given mapper, each client builds its own, so clients never share the default one.
    this.objectMapper =
        objectMapper == null ? createDefaultObjectMapper() : objectMapper;
  }

  public ModuleApi moduleApi() {
    return new ModuleApi(this);
  }

  /**
   * Inner class: each instance needs an enclosing ApiClient and writes data with that client's
   * mapper.
   */
  public class JacksonJsonHttpContent extends AbstractHttpContent {

    private final Object data;

    public JacksonJsonHttpContent(Object data) {
      super("application/json; charset=UTF-8");
      this.data = data;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
      objectMapperOf(ApiClient.this).writeValue(out, data);
    }
  }
}
