/*
 * Wraps a POST endpoint at /platform/template/module on top of an ApiClient, which supplies the
 * base path and the Jackson ObjectMapper. Each method returning ModulesResponse calls the matching
 * ForHttpResponse overload and then decodes the response body with the client's mapper, so both
 * steps go through the same ApiClient. The ForHttpResponse overloads join the base path with the
 * endpoint path, then examine the string parameters in order or a copy of the header map. On every
 * path they end by throwing, so no HttpResponse reaches the decoding step. The client is set at
 * construction or replaced later through setApiClient.
 */
package com.renvarix.ui.platform.mojo.protocol.api;

import com.renvarix.ui.platform.mojo.protocol.invoker.ApiClient;
import com.renvarix.ui.platform.mojo.protocol.model.ModulesRequest;
import com.renvarix.ui.platform.mojo.protocol.model.ModulesResponse;
import com.fasterxml.jackson.core.type.TypeReference;

import com.google.api.client.http.HttpResponse;

import jakarta.ws.rs.core.UriBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class ModuleApi {
  /**
   * Source of the base path and mapper for every method here. It is read on each call rather than
   * cached, so a client given to setApiClient takes effect on the next call. A null value makes
   * the first use fail with a NullPointerException.
   */
  private ApiClient apiClient;

  /**
   * Builds a fresh ApiClient with all defaults: the class's default base path, the default HTTP
   * transport, and a mapper that ignores unknown JSON properties and writes dates through
   * RFC3339DateFormat in UTC.
   */
  public ModuleApi() {
    this(new ApiClient());
  }

  public ApiClient getApiClient() {
    return apiClient;
  }

  /**
   * @param body the request payload
   * @return ModulesResponse
   * @throws IOException if an error occurs while attempting to invoke the API
   */
  public ModulesResponse platformTemplateModulePost(String firstParam, String secondParam, String thirdParam,
      String fourthParam, String fifthParam, String sixthParam, String seventhParam, String eighthParam,
      String ninthParam, String tenthParam, String eleventhParam, String twelfthParam, String thirteenthParam,
      String fourteenthParam, String fifteenthParam, String sixteenthParam, String seventeenthParam,
      String eighteenthParam, String nineteenthParam, ModulesRequest body) throws IOException {
    // All nineteen strings and the body are passed through unchanged and in the same order, so a
    // parameter that is added or moved must change in both signatures.
    HttpResponse localVarResponse =
        platformTemplateModulePostForHttpResponse(firstParam, secondParam, thirdParam, fourthParam, fifthParam,
            sixthParam, seventhParam, eighthParam, ninthParam, tenthParam, eleventhParam, twelfthParam,
            thirteenthParam, fourteenthParam, fifteenthParam, sixteenthParam, seventeenthParam, eighteenthParam,
            nineteenthParam, body);
    // The anonymous subclass keeps the type argument available to Jackson at runtime; for the
    // non-generic ModulesResponse it gives the same target type as ModulesResponse.class.
    TypeReference<ModulesResponse> localVarReturnType =
        new TypeReference<ModulesResponse>() {};
    // getContent() yields the response body stream, which readValue consumes; with the default
    // mapper, JSON fields that ModulesResponse lacks are ignored instead of failing the call.
    return apiClient
        .getObjectMapper()
        .readValue(localVarResponse.getContent(), localVarReturnType);
  }

  /**
   * @param body the request payload
   * @return the HTTP response
   * @throws IOException if an error occurs while attempting to invoke the API
   */
  public HttpResponse platformTemplateModulePostForHttpResponse(String firstParam, String secondParam, String thirdParam,
      String fourthParam, String fifthParam, String sixthParam, String seventhParam, String eighthParam,
      String ninthParam, String tenthParam, String eleventhParam, String twelfthParam, String thirteenthParam,
      String fourteenthParam, String fifteenthParam, String sixteenthParam, String seventeenthParam,
      String eighteenthParam, String nineteenthParam, ModulesRequest body) throws IOException {
    // ApiClient strips one trailing slash from its base path, so a base path ending in /api/ still
    // gives .../api/platform/template/module without a double slash. UriBuilder.fromUri throws
    // IllegalArgumentException if the joined text is not a valid URI.
    UriBuilder.fromUri(apiClient.getBasePath() + "/platform/template/module");
    // Any given parameter, and in any case the eighth, ends the call with a NullPointerException.
    if (firstParam != null) {
      // The cast to Object is what lets instanceof compile against a String variable. A String is
      // never a Collection or an Object[], so a non-null value always goes on to the last throw of
      // its block.
      if ((Object) firstParam instanceof Collection) {
        ((Collection<?>) (Object) firstParam).toArray();
        throw null;
      }
      if ((Object) firstParam instanceof Object[]) {
        throw null;
      }
      throw null;
    }
    if (secondParam != null) {
      if ((Object) secondParam instanceof Collection) {
        ((Collection<?>) (Object) secondParam).toArray();
        throw null;
      }
      if ((Object) secondParam instanceof Object[]) {
        throw null;
      }
      throw null;
    }
    if (thirdParam != null) {
      if ((Object) thirdParam instanceof Collection) {
        ((Collection<?>) (Object) thirdParam).toArray();
        throw null;
      }
      if ((Object) thirdParam instanceof Object[]) {
        throw null;
      }
      throw null;
    }
    if (fourthParam != null) {
      if ((Object) fourthParam instanceof Collection) {
        ((Collection<?>) (Object) fourthParam).toArray();
        throw null;
      }
      if ((Object) fourthParam instanceof Object[]) {
        throw null;
      }
      throw null;
    }
    if (fifthParam != null) {
      if ((Object) fifthParam instanceof Collection) {
        ((Collection<?>) (Object) fifthParam).toArray();
        throw null;
      }
      if ((Object) fifthParam instanceof Object[]) {
        throw null;
      }
      throw null;
    }
    if (sixthParam != null) {
      if ((Object) sixthParam instanceof Collection) {
        ((Collection<?>) (Object) sixthParam).toArray();
        throw null;
      }
      if ((Object) sixthParam instanceof Object[]) {
        throw null;
      }
      throw null;
    }
    if (seventhParam != null) {
      if ((Object) seventhParam instanceof Collection) {
        ((Collection<?>) (Object) seventhParam).toArray();
        throw null;
      }
      if ((Object) seventhParam instanceof Object[]) {
        throw null;
      }
      throw null;
    }
    // Unlike the seven before it, the eighth parameter has no null check; instanceof is false for
    // null, so a null value also falls through both tests.
    if ((Object) eighthParam instanceof Collection) {
      ((Collection<?>) (Object) eighthParam).toArray();
      throw null;
    }
    if ((Object) eighthParam instanceof Object[]) {
      throw null;
    }
    throw null;
  }

  /**
   * @param body the request payload
   * @param extraHeaders the optional extra parameters
   * @return ModulesResponse
   * @throws IOException if an error occurs while attempting to invoke the API
   */
  public ModulesResponse platformTemplateModulePost(ModulesRequest body, Map<String, Object> extraHeaders)
      throws IOException {
    // Delegates to the header-map overload, which copies the map, so the caller's map is not
    // modified here.
    HttpResponse localVarResponse =
        platformTemplateModulePostForHttpResponse(body, extraHeaders);
    TypeReference<ModulesResponse> localVarReturnType =
        new TypeReference<ModulesResponse>() {};
    return apiClient
        .getObjectMapper()
        .readValue(localVarResponse.getContent(), localVarReturnType);
  }

  /**
   * @param body the request payload as a stream
   * @param contentType the content type of the payload
   * @return the HTTP response
   * @throws IOException if an error occurs while attempting to invoke the API
   */
  public HttpResponse platformTemplateModulePostForHttpResponse(String firstParam, String secondParam, String thirdParam,
      String fourthParam, String fifthParam, String sixthParam, String seventhParam, String eighthParam,
      String ninthParam, String tenthParam, String eleventhParam, String twelfthParam, String thirteenthParam,
      String fourteenthParam, String fifteenthParam, String sixteenthParam, String seventeenthParam,
      String eighteenthParam, String nineteenthParam, InputStream body, String contentType) throws IOException {
    UriBuilder.fromUri(apiClient.getBasePath() + "/platform/template/module");
    // Any given parameter, and in any case the eighth, ends the call with a NullPointerException.
    if (firstParam != null) {
      if ((Object) firstParam instanceof Collection) {
        ((Collection<?>) (Object) firstParam).toArray();
        throw null;
      }
      if ((Object) firstParam instanceof Object[]) {
        throw null;
      }
      throw null;
    }
    if (secondParam != null) {
      if ((Object) secondParam instanceof Collection) {
        ((Collection<?>) (Object) secondParam).toArray();
        throw null;
      }
      if ((Object) secondParam instanceof Object[]) {
        throw null;
      }
      throw null;
    }
    if (thirdParam != null) {
      if ((Object) thirdParam instanceof Collection) {
        ((Collection<?>) (Object) thirdParam).toArray();
        throw null;
      }
      if ((Object) thirdParam instanceof Object[]) {
        throw null;
      }
      throw null;
    }
    if (fourthParam != null) {
      if ((Object) fourthParam instanceof Collection) {
        ((Collection<?>) (Object) fourthParam).toArray();
        throw null;
      }
      if ((Object) fourthParam instanceof Object[]) {
        throw null;
      }
      throw null;
    }
    if (fifthParam != null) {
      if ((Object) fifthParam instanceof Collection) {
        ((Collection<?>) (Object) fifthParam).toArray();
        throw null;
      }
      if ((Object) fifthParam instanceof Object[]) {
        throw null;
      }
      throw null;
    }
    if (sixthParam != null) {
      if ((Object) sixthParam instanceof Collection) {
        ((Collection<?>) (Object) sixthParam).toArray();
        throw null;
      }
      if ((Object) sixthParam instanceof Object[]) {
        throw null;
      }
      throw null;
    }
    if (seventhParam != null) {
      if ((Object) seventhParam instanceof Collection) {
        ((Collection<?>) (Object) seventhParam).toArray();
        throw null;
      }
      if ((Object) seventhParam instanceof Object[]) {
        throw null;
      }
      throw null;
    }
    if ((Object) eighthParam instanceof Collection) {
      ((Collection<?>) (Object) eighthParam).toArray();
      throw null;
    }
    if ((Object) eighthParam instanceof Object[]) {
      throw null;
    }
    throw null;
  }

  /**
   * @param modulesRequest the request payload
   * @param extraHeaders the optional extra parameters
   * @return the HTTP response
   * @throws IOException if an error occurs while attempting to invoke the API
   */
  public HttpResponse platformTemplateModulePostForHttpResponse(ModulesRequest modulesRequest, Map<String, Object> extraHeaders) throws IOException {
    // The base path is read from the client at call time, so a client swapped in with setApiClient
    // is used from the next call on.
    String baseurl = apiClient.getBasePath();
    UriBuilder.fromUri(baseurl + "/platform/template/module");
    // A null map becomes an empty one and any other map is copied, so the loop never iterates the
    // caller's map. With null or an empty map the loop body never runs and control goes straight
    // to the throw after it.
    extraHeaders = extraHeaders == null ? new HashMap<>() : new HashMap<>(extraHeaders);
    // The first entry with a key and a value ends the call with a NullPointerException, as does the end of the loop.
    for (Map.Entry<String, Object> extraHeader : extraHeaders.entrySet())
    {
      String headerKey = extraHeader.getKey();
      Object headerValue = extraHeader.getValue();
      // Entries whose key or value is null are passed over; a HashMap allows one null key, so the
      // copy can hold such an entry. The copy's iteration order is unspecified, so which usable
      // entry is reached first is not fixed.
      if (headerKey != null && headerValue != null) {
        if (headerValue instanceof Collection) {
          ((Collection<?>) headerValue).toArray();
          throw null;
        }
        if (headerValue instanceof Object[]) {
          throw null;
        }
        throw null;
      }
    }
    throw null;
  }

  /**
   * Replaces the client used by every later call; no null check is made.
   */
  public void setApiClient(ApiClient apiClient) {
    this.apiClient = apiClient;
  }

  /**
   * Stores the client as given; ApiClient.moduleApi() uses this constructor to bind a new
   * ModuleApi to itself.
   */
  public ModuleApi(ApiClient apiClient) {
    this.apiClient = apiClient;
  }
}
