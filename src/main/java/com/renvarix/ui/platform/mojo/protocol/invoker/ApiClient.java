package com.renvarix.ui.platform.mojo.protocol.invoker;

import com.renvarix.ui.platform.mojo.protocol.api.ModuleApi;

import cw4.a_2;

import dw4.d_2;
import dw4.e_2;
import dw4.g_2;

import java.io.IOException;
import java.io.OutputStream;

import oq4.b_2;

import vp4.h_2;
import vp4.s_2;
import vp4.z_2;

public class ApiClient {
  private static final String defaultBasePath = "http://localhost";
  private final s_2 objectMapper;
  private final String basePath;
  private final d_2 httpRequestFactory;

  public ApiClient() {
    this(null, null, null, null);
  }

  /**
   * Returns the object mapper of the given API client.
   *
   * @param apiClient the API client
   * @return the object mapper being used
   */
  public static s_2 objectMapperOf(ApiClient apiClient) {
    return apiClient.objectMapper;
  }

  private static s_2 createDefaultObjectMapper() {
    s_2 mapper = new s_2()
        .u(h_2.FAIL_ON_UNKNOWN_PROPERTIES)
        .v(z_2.WRITE_DATES_AS_TIMESTAMPS)
        .G(new RFC3339DateFormat());
    mapper.E(new b_2());
    return mapper;
  }

  public String getBasePath() {
    return basePath;
  }

  public d_2 getHttpRequestFactory() {
    return httpRequestFactory;
  }

  public s_2 getObjectMapper() {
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
      g_2 transport,
      e_2 httpRequestInitializer,
      s_2 objectMapper) {
    if (basePath == null) {
      basePath = defaultBasePath;
    } else if (basePath.endsWith("/")) {
      basePath = basePath.substring(0, basePath.length() - 1);
    }
    this.basePath = basePath;
    // A null transport is replaced by a_2.a(). The initializer is passed on either way, even when
    // it is null.
    this.httpRequestFactory =
        (transport == null ? a_2.a() : transport).a(httpRequestInitializer);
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
  public class JacksonJsonHttpContent extends dw4.a_2 {

    private final Object data;

    public JacksonJsonHttpContent(Object data) {
      super("application/json; charset=UTF-8");
      this.data = data;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
      objectMapperOf(ApiClient.this).I(out, data);
    }
  }
}
