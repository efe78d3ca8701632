/*
 * Holds a location's latitude, longitude and an elevation given in both metric and imperial
 * MetricData. equals compares the coordinates with == and the elevation through c.a. hashCode
 * folds the same fields, so equal positions hash alike.
 */
package com.norbevia.android.logic.modules.weather.model.common.remote;

import java.io.Serializable;

import org.a.a.b.c;

/**
 * Geographic position of a location
 */
public class GeoPosition implements Serializable {


    private double latitude;
    private double longitude;
    private Elevation elevation;


    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(final double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(final double longitude) {
        this.longitude = longitude;
    }

    public Elevation getElevation() {
        return elevation;
    }

    public void setElevation(final Elevation elevation) {
        this.elevation = elevation;
    }

    @Override
   public boolean equals(Object other) {
      if (other instanceof GeoPosition) {
         GeoPosition o = (GeoPosition) other;
         // Double == treats 0.0 and -0.0 as equal, which is why hashCode normalizes the sign of
         // zero.
         return latitude == o.latitude && longitude == o.longitude && c.a(elevation, o.elevation);
      }
      return false;
   }

   @Override
   public int hashCode() {
      // Adding 0.0 turns -0.0 into 0.0, so both zeros yield the same bits; without it, equal
      // positions could hash differently.
      long lat = Double.doubleToLongBits(latitude + 0.0);
      long lon = Double.doubleToLongBits(longitude + 0.0);
      // Folds the 64-bit pattern into an int by XORing its high and low halves, as Double.hashCode
      // does.
      int result = (int) (lat ^ (lat >>> 32));
      result = 31 * result + (int) (lon ^ (lon >>> 32));
      result = 31 * result + (elevation == null ? 0 : elevation.hashCode());
      return result;
   }

    /**
     * @see GeoPosition
     */
    public static final class Elevation implements Serializable {


       /**
        * Elevation compares and hashes metric first, then imperial, and a null side counts as 0 in
        * the hash.
        */
       private MetricData metric;
       private MetricData imperial;

       public final MetricData getMetric() {
          return metric;
       }

       public final void setMetric(final MetricData metric) {
          this.metric = metric;
       }

       public final MetricData getImperial() {
          return imperial;
       }

       public final void setImperial(final MetricData imperial) {
          this.imperial = imperial;
       }

       @Override
       public final boolean equals(Object other) {
          if (other instanceof Elevation) {
             Elevation o = (Elevation) other;
             return c.a(metric, o.metric) && c.a(imperial, o.imperial);
          }
          return false;
       }

       @Override
       public final int hashCode() {
          int result = metric == null ? 0 : metric.hashCode();
          result = 31 * result + (imperial == null ? 0 : imperial.hashCode());
          return result;
       }
    }
}
