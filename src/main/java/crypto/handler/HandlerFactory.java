package crypto.handler;

/** Hands out the handlers that decrypt and encrypt with one key and cipher. */
public interface HandlerFactory {

    Decryptor getDecryptHandler();

    Encryptor getEncryptHandler();
}
