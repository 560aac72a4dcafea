package com.bytedance.adsdk.expression.token.im;

import com.bytedance.sdk.commonsdk.biz.proguard.marker2.MarkerInterface;

/**
 * Tipo da palavra
 */
public enum TokenType implements MarkerInterface {
    /**
     * Resultado da operação
     */
    OPERATOR_RESULT,
    /**
     * Colchetes
     */
    BRACKET,
    /**
     * Variáveis
     */
    VARIABLE,
    /**
     * Atributos
     */
    PROPERTY,
    /**
     * Método
     */
    METHOD,
    /**
     * Cadeia de caracteres
     */
    STRING,
    /**
     * Números
     */
    NUMBER,
    /**
     * Tipo
     */
    TYPE,
    /**
     * Tipo enumerado
     */
    TYPE_ENUM,
    /**
     * Enumeração
     */
    ENUM,
    /**
     * Constantes
     */
    CONSTANT
}
