/*
 * Read-only contract for a result object, exposing its code, message and status flags.
 */
package com.raldaren.module_basic.mvpbase.model;

public interface ExBaseEntity {
     String getCode() ;

     String getMessage() ;

     boolean isSuccessful() ;

     boolean isHasAst() ;

     boolean isExpireLogin() ;
}
