package config;

/**
 * The settings a client is built with.
 */
public class ClientConfig {
}
